/*
 * Loads the profile for the account id held in AppSettings and shows its year, month and day on
 * the view.
 */
package app.account;

import com.jy.lexiang.StringDecoder;

public class ProfilePresenter extends BasePresenter<ProfileView> implements ProfileContract{

    private AccountRemote accountRemote = new AccountRemoteImpl();


    @Override
    public void loadProfile() {
        accountRemote.fetchProfile(AppSettings.getInstance().getAccountId(), new FeedCallback<ItemResponse<ProfileInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showError(StringDecoder.decode(""));
            }

            @Override
            public void onSuccess(ItemResponse<ProfileInfo> result) {

                if (result.isSuccess()){
                    getView().showDate(result.getData().getYear(),result.getData().getMonth(),result.getData().getDay());
                }else{
                    // A non-success response shows 0, 0, 0 rather than an error, so the view
                    // receives zeros as its no-date case.
                    getView().showDate(0,0,0);
                }
            }
        });
    }
}
