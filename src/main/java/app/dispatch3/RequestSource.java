package app.dispatch3;

import java.util.HashMap;

/**
 * リクエストパラメータの実装
 */
public interface RequestSource
{

    /**
     * 仕様制約に使い値チェックもする
     *
     * @throws IllegalArgumentException validator
     */
    void validate();

    HashMap buildParams();
}
