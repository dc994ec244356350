/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.jalneza.ictpapp.adapter.mycollect;

public class MycollectAdapter {
}
