/*
 * Event type with no fields, so receivers can only react to its type.
 */
package com.wy.guandong.event;

public class CheckEvent {
}
