/*
 * Empty supertype for the event holders that extend it; it declares no fields or methods.
 */
package com.dallelin.pay.event;

public class BaseBean {
}
