package com.dallelin.pay.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

public class DrawableUtils {
	
	@SuppressWarnings("deprecation")
	public static StateListDrawable getSelectorDrawable(Drawable drawable1,Drawable drawable2){
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_selected }, drawable2);
		drawable.addState(new int[] { }, drawable1);
		return  drawable;
	}
	
	/**
	 * 圆角矩形drawable(无边框)
	 * @param radius 圆角角度
	 * @param normalColor 默认颜色
	 * @param selectedColor 选中颜色
	 */
	public static StateListDrawable getSelectorDrawable(float radius,int normalColor,int selectedColor){
		
		// A stroke width of 0 gives no border, so the stroke color 0 has no visible effect.
		Drawable drawable1 = getDrawable(radius, normalColor,0,0);
		Drawable drawable2 = getDrawable(radius, selectedColor,0,0);
		
		return getSelectorDrawable(drawable1, drawable2);
		
	}
	
	/**
	 * 圆角矩形drawable(有边框)
	 * @param radius 圆角角度
	 * @param normalColor 默认颜色
	 * @param normalStorkeWidth 默认边框宽
	 * @param normalStorkeColor 默认边框颜色
	 * @param selectedColor 选中颜色
	 * @param selectedStorkeWidth 选中边框宽
	 * @param selectedStorkeColor 选中边框颜色
	 */
	public static StateListDrawable getSelectorDrawable(float radius,int normalColor,int normalStorkeWidth,int normalStorkeColor
			,int selectedColor,int selectedStorkeWidth,int selectedStorkeColor){
		
		Drawable drawable1 = getDrawable(radius, normalColor,normalStorkeWidth,normalStorkeColor);
		Drawable drawable2 = getDrawable(radius, selectedColor,selectedStorkeWidth,selectedStorkeColor);
		
		return getSelectorDrawable(drawable1, drawable2);
		
	}
	

	/**
	 * 圆角矩形drawable(无边框)
	 * @param radius 圆角角度
	 * @param color 颜色
	 */
	public static GradientDrawable getDrawable(float radius,int color){
		// Width 0 means no border is drawn, whatever the -1 stroke color.
		return getDrawable(radius, color, 0, -1);
	}
	
	
	/**
	 * 圆角矩形drawable(有边框)
	 * @param radius 圆角角度
	 * @param color 颜色
	 * @param storkeWidth 边框宽
	 * @param storkeColor 边框颜色
	 */
	public static GradientDrawable getDrawable(float radius,int color,int storkeWidth,int storkeColor){
		
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(radius);
		drawable.setColor(color);
		drawable.setStroke(storkeWidth, storkeColor);
		return drawable;
	}
	
	/**
	 * 圆角矩形drawable，四个角的半径为adii
	 * @param adii 各角的圆角半径
	 * @param color 颜色
	 */
	public static GradientDrawable getDrawable(float[] adii,int color){
		GradientDrawable drawable = new GradientDrawable();
		// setCornerRadii expects 8 values, an x and y radius for each corner, starting top-left
		// and going clockwise.
		drawable.setCornerRadii(adii);
		drawable.setColor(color);
		return drawable;
	}
	
	
	/**
	 * 获取drawable对象
	 * @param context 上下文
	 * @param id 资源id
	 */
	public static Drawable getDrawable(Context context,int id){
		Drawable drawable = context.getResources().getDrawable(id);
		// setCompoundDrawables draws nothing without bounds, so the bounds are set here to the
		// intrinsic minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}
	
	
	/**
	 * 为textview设置drawable
	 * @param textView textview
	 * @param left leftdrawable
	 * @param top topdrawable
	 * @param right rightdrawable
	 * @param bottom bottomdrawable
	 */
	public static void setCompoundDrawables( TextView textView,Drawable left,Drawable top,Drawable right,Drawable bottom){
		// This is the setter without intrinsic bounds; drawables should come from
		// getDrawable(Context,int) or have bounds set already.
		textView.setCompoundDrawables(left, top, right, bottom);
	}
	
	
	/**
	 * 按钮背景drawable
	 * @param storkeWidth 边框宽
	 * @param cornerRadius 圆角角度
	 * @param storkeColor 边框颜色
	 * @param color 颜色
	 */
	public static Drawable getBGDrawable(int storkeWidth,int cornerRadius, int storkeColor,int color){
		GradientDrawable  drawable=new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(cornerRadius);
		drawable.setStroke(storkeWidth, storkeColor);
		return drawable;
	}
	
	/**
	 * 按钮背景drawable(边框颜色同填充颜色)
	 * @param storkeWidth 边框宽
	 * @param cornerRadius 圆角角度
	 * @param color 颜色
	 */
	public static Drawable getBGDrawable(int storkeWidth,int cornerRadius, int color){
		GradientDrawable  drawable=new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(cornerRadius);
		drawable.setStroke(storkeWidth, color);
		return drawable;
	}
	
	/**
	 * 按钮背景drawable(边框颜色同填充颜色 默认边框宽1)
	 * @param cornerRadius 圆角角度
	 * @param color 颜色
	 */
	public static Drawable getBGDrawable(int cornerRadius, int color){
		GradientDrawable  drawable=new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(cornerRadius);
		// A 1px border in the fill color makes the edge match the fill while keeping the outline
		// the same size as the stroked variants.
		drawable.setStroke(1, color);
		return drawable;
	}
	
	
}
