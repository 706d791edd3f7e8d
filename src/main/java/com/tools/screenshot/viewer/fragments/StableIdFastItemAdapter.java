/*
 * A FastItemAdapter for IItem that turns on stable ids when it is built, so RecyclerView can match
 * items across updates by their id.
 */
package com.tools.screenshot.viewer.fragments;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

class StableIdFastItemAdapter extends FastItemAdapter<IItem> {
  StableIdFastItemAdapter() {
    setHasStableIds(true);
  }
}
