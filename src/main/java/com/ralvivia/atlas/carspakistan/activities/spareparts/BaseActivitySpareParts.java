/*
 * Adds nothing to BaseActivity, so subclasses inherit its toolbar setup and up-navigation
 * unchanged.
 */
package com.ralvivia.atlas.carspakistan.activities.spareparts;

import com.ralvivia.atlas.carspakistan.activities.BaseActivity;

public class BaseActivitySpareParts extends BaseActivity {
}
