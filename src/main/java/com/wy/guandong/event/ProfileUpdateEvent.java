/*
 * Declares an empty class with no fields, so only its type distinguishes instances.
 */
package com.wy.guandong.event;

public class ProfileUpdateEvent {
}
