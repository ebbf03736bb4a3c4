package app.account;

public interface AvatarView extends BaseView {

    void showAvatar(PageResult<RebateList> avatar);
    void showAvatarError(String error);
}
