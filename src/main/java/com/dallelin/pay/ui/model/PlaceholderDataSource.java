/*
 * Declares an empty interface with no methods.
 */
package com.dallelin.pay.ui.model;

public interface PlaceholderDataSource {
}
