/*
 * Implements the empty PlaceholderDataSource and has no members.
 */
package com.dallelin.pay.ui.model.impl;

import com.dallelin.pay.ui.model.PlaceholderDataSource;

public class PlaceholderDataSourceImpl implements PlaceholderDataSource {
}
