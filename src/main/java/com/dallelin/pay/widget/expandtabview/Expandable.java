package com.dallelin.pay.widget.expandtabview;

/**
 * 扩展视图接口
 */
public interface Expandable {

	/**
	 * 显示
	 */
	public void show();

	/**
	 * 隐藏
	 */
	public void hide();

}
