package app.account;

public interface AvatarView extends MvpView {

    void showAvatar(ApiResponse<RebateList> avatar);
    void showAvatarError(String error);
}
