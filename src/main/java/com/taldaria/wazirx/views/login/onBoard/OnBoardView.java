/*
 * Declares an empty interface that extends ActivityView; OnBoardPresenter casts its view to this
 * type.
 */
package com.taldaria.wazirx.views.login.onBoard;

import unnamed.ActivityView;

public interface OnBoardView extends ActivityView {
}
