package app.account;

public interface RemoteLoader {
    void load(int type, String status, int page, int pageSize, ApiCallback<ApiResponse<RemoteResult>> callback);
}
