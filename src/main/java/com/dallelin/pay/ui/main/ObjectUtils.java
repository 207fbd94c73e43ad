package com.dallelin.pay.ui.main;

/**
 * 对象比较与基本类型数组转换工具
 */
public class ObjectUtils {

    /**
     * 判断两个对象是否相同
     *
     * @param obj1 第一个对象
     * @param obj2 第二个对象
     * @return 如果两个对象相同，则返回{@code true}，否则返回{@code false}
     */
    public static boolean isEquals(final Object obj1, final Object obj2) {
        // The reference check covers both-null and identity. Otherwise obj1.equals decides, so an
        // asymmetric equals follows obj1.
        return obj1 == obj2 || (obj1 == null ? obj2 == null : obj1.equals(obj2));
    }

    /**
     * 将数组(<strong>{@code long[]}</strong>)
     * 转换为数组(<strong>{@code Long[]}</strong>)
     *
     * @param ps 数组(<strong>{@code long[]}</strong>)
     * @return 数组(<strong>{@code Long[]}</strong>)
     */
    public static Long[] transformLongArray(final long[] ps) {
        // A null array throws NullPointerException; an empty array gives an empty result.
        final Long wys[] = new Long[ps.length];
        for (int i = 0; i < ps.length; i++) {
            wys[i] = ps[i];
        }
        return wys;
    }

    /**
     * 将数组(<strong>{@code Long[]}</strong>)
     * 转换为数组(<strong>{@code long[]}</strong>)
     *
     * @param wys 数组(<strong>{@code Long[]}</strong>)
     * @return 数组(<strong>{@code long[]}</strong>)
     */
    public static long[] transformLongArray(final Long[] wys) {
        final long ps[] = new long[wys.length];
        for (int i = 0; i < wys.length; i++) {
            // Unboxing a null element throws NullPointerException.
            ps[i] = wys[i];
        }
        return ps;
    }

    /**
     * 将数组(<strong>{@code int[]}</strong>)
     * 转换为数组(<strong>{@code Integer[]}</strong>)
     *
     * @param ps 数组(<strong>{@code int[]}</strong>)
     * @return 数组(<strong>{@code Integer[]}</strong>)
     */
    public static Integer[] transformIntArray(final int[] ps) {
        final Integer wys[] = new Integer[ps.length];
        for (int i = 0; i < ps.length; i++) {
            wys[i] = ps[i];
        }
        return wys;
    }

    /**
     * 将数组(<strong>{@code Integer[]}</strong>)
     * 转换为数组(<strong>{@code int[]}</strong>)
     *
     * @param wys 数组(<strong>{@code Integer[]}</strong>)
     * @return 数组(<strong>{@code int[]}</strong>)
     */
    public static int[] transformIntArray(final Integer[] wys) {
        final int ps[] = new int[wys.length];
        for (int i = 0; i < wys.length; i++) {
            // Unboxing a null element throws NullPointerException.
            ps[i] = wys[i];
        }
        return ps;
    }

    /**
     * 比较两个对象，如果两个对象比较的结果是默认情况下
     * <strong>{@code a > b}</strong>那么返回<strong>{@code > 0}</strong>数值，
     * 如果是<strong>{@code a = b}</strong>那么返回<strong>{@code 0}</strong>，
     * 如果是<strong>{@code a < b}</strong>那么返回<strong>{@code < 0}</strong>数值
     *
     * @param o1 对象1
     * @param o2 对象2
     * @param <V> 对象类型
     * @return 数值
     */
    @SuppressWarnings("unchecked")
    public static <V> int compare(V o1, V o2) {
        // Null sorts before any non-null value: compare(null, x) is -1, compare(x, null) is 1, and
        // two nulls give 0.
        if (o1 == null) {
            return o2 == null ? 0 : -1;
        }
        if (o2 == null) {
            return 1;
        }
        // o1 must implement Comparable, otherwise this cast throws ClassCastException.
        return ((Comparable<V>) o1).compareTo(o2);
    }
}
