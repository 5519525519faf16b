/*
 * Declares a single constant, keys, named in lower case to match the response field.
 */
package app.dispatch3;

/**
 * 公開鍵レスポンスの必須パラメータ
 */
public enum CertKeysResponseParam
{
    keys,
}
