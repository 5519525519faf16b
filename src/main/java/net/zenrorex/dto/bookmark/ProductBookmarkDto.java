/*
 * Adds to a product entity the view it is shown in and a checked flag.
 */
package net.Zenrorex.dto.bookmark;

import android.view.View;

import app.entity.ProductEntity;

public class ProductBookmarkDto extends ProductEntity {

    // データ
    public View view;        /**	View	 */
    public boolean checked;  /**	操作フラグ	 */

}
