package com.sw.dvblib.msg;

/**
 * The five params of one HAL message, as an emitter reads them.
 */
public class MsgModel {
    public int p0;
    public int p1;
    public int p2;
    public int p3;
    public int p4;
}
