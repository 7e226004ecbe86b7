/*
 * The request kinds passed to GameInvokeListener.onAGQJInvoke, five constants in all.
 */
package com.valvonex.gamecache.callback;

public enum GameInvokeType {
    deposit,withDraw,exit,customerService,reg
}
