/*
 * Loads one page of cash records filtered by status and hands either the result or the error
 * message to the attached view.
 */
package app.account;

public class CashRecordPresenter extends BasePresenter<RecordView> implements RecordContract {

    private RecordApi repository = new SearchApiRepository();

    @Override
    public void loadRecords(int status, int page, int pageSize) {
        repository.fetchRecords(status, page, pageSize, new FeedCallback<PageResult<CashRecord>>() {
            @Override
            public void onError(Throwable e) {
                // Keeps FeedCallback's default error handling before showing the message.
                super.onError(e);
                getView().showError(e.getMessage());
            }

            @Override
            public void onSuccess(PageResult<CashRecord> result) {
                getView().showRecords(result);
            }
        });
    }
}
