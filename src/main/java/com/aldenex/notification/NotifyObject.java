/*
 * Plain mutable record; NotificationController copies its fields into the extras of one alarm per
 * object.
 */
package com.aldenex.notification;

/**
 * One local notification: its id (also the alarm's request code), text, small icon resource and
 * the absolute wall-clock time in milliseconds at which it is posted.
 */
public class NotifyObject {
    public int id;
    public String title;
    public String content;
    public int icon;
    public long time;
}
