/*
 * Declares a single callback that receives the chosen address bean.
 */
package com.obtavan.uziborrow.listener;

import com.obtavan.uziborrow.bean.AddressOptBean;

public interface AddressClickListener {
	void onAddressClick(AddressOptBean addressBean);
}
