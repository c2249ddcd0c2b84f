/*
 * Integer codes 1 to 5 name the local-notification operations update, create, add, clear and
 * delete, and each must stay distinct.
 */
package com.quanonor.umeng;

public class Constants {
	/**
	 * 更新本地通知
	 */
	public static final int UPDATE_LOCAL_NOTIFICATION = 1;

	/**
	 * 创建本地通知
	 */
	public static final int CREATE_LOCAL_NOTIFICATION = 2;

	/**
	 * 添加一个新的通知
	 */
	public static final int ADD_LOCAL_NOTIFICATION = 3;

	/**
	 * 清空当前本地通知
	 */
	public static final int CLEAR_LOCAL_NOTIFICATION = 4;

	/**
	 * 删除当前设置的本地通知
	 */
	public static final int DELETE_LOCAL_NOTIFICATION = 5;

}
