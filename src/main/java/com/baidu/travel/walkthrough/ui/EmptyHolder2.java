/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.baidu.travel.walkthrough.ui;

class EmptyHolder2 {
}
