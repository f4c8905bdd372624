/*
 * An immutable amount in fen: multiply returns a new SFMoney, and valueOfRMBYuan divides by 100
 * exactly, so 1950 fen becomes 19.5 yuan.
 */
package com.belsanex.cn.ganga.base;

import java.math.BigDecimal;

/**
 * an amount of RMB, kept in fen
 */
public final class SFMoney {
	private final BigDecimal fen;

	private SFMoney(BigDecimal fen) {
		this.fen = fen;
	}

	public static SFMoney createFromRMBFen(BigDecimal fen) {
		return new SFMoney(fen);
	}

	public SFMoney multiply(BigDecimal factor) {
		return new SFMoney(fen.multiply(factor));
	}

	public BigDecimal valueOfRMBYuan() {
		return fen.divide(BigDecimal.valueOf(100));
	}
}
