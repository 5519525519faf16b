package app.account;

/**
 * アカウントの処理結果を受け取るためのインターフェースです。
 */
public interface ResultListener {

    /**
     * 処理が成功したときに呼び出されます。
     *
     * @param result 処理結果
     */
    void onSuccess(Object result);

    /**
     * 処理が失敗したときに呼び出されます。
     *
     * @param exception 失敗時の例外
     */
    void onFailure(Exception exception);
}
