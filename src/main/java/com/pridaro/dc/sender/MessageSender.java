package com.pridaro.dc.sender;

/**
 * Base class for the senders that split a comma-separated receiver list.
 */
public class MessageSender {
	/**
	 * 获取接收人列表
	 * @param receivers
	 * @return
	 */
	public String[] getReceivers(String receivers){
		// Entries are not trimmed, so "a,,b" gives an empty middle entry, while trailing commas
		// are dropped.
		return receivers.split(",");
	}
}
