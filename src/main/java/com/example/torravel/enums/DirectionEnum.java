/*
 * Four fixed directions, plus KEEP and REVERSE, which are relative to the current direction.
 */
package com.example.torravel.enums;

public enum DirectionEnum {

    LEFT,  RIGHT,  UP,  DOWN,
    /**
     * 继续保持操作方向
     */
    KEEP,
    /**
     * 反转操作方向，由左到右变成由右到左，或由上到下变成由下到上
     */
    REVERSE;

}
