/*
 * Single-method callback that hands one base view, the recommend fair layout, to its receiver.
 */
package net.Zenrorex.activity.hall;

import app.ui2.ZexyBaseView;

public interface RecommendFairCallback {
    void onResult(ZexyBaseView recommendFairLayout);
}
