/*
 * Declares a type with no fields or methods, so it holds no category data.
 */
package com.ralvivia.atlas.carspakistan.modals.sparepartsmodals;

public class SparePartsCategoriesModal {
}
