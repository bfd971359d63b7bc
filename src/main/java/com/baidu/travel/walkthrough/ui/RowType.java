/*
 * Row kinds: HEAD starts a day, and FILESTRIP is an entry under it.
 */
package com.baidu.travel.walkthrough.ui;

enum RowType {
    HEAD, FILESTRIP,
}
