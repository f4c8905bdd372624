package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;

/**
 * collects bytes
 */
public final class IPW extends ByteArrayOutputStream {
}
