package app.account;

public interface ListLoader {
	void load(int page, int pageSize, ApiCallback<ApiResponse<ListResult>> callback);
}
