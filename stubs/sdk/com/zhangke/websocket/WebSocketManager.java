package com.zhangke.websocket;

/**
 * Stand-in for the WebSocket library's manager class (served only from JitPack). MainActivity
 * declares a field of this type and never opens a connection through it, so it has no members.
 */
public class WebSocketManager {
}
