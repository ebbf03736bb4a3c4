package app.account;

public interface PageView3 extends Presenter<AvatarView> {
	void showPage(String title,int currentPage,int totalPage);
	void updateProgress(int progress, int max);
	void loadData(int page, int pageSize);
}
