package app.account;

public interface PageView3 extends MvpPresenter<AvatarView> {
	void showPage(String title,int currentPage,int totalPage);
	void updateProgress(int progress, int max);
	void setSelection(int position, int duration);
}
