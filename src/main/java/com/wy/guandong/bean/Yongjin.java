/*
 * A serializable bean of ten String fields named ccc01 through ccc10, each with a plain getter and
 * setter and no other logic.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Yongjin implements Serializable {

	private static final long serialVersionUID = -9191377932200919338L;

	/**
	 * All ten slots are Strings, so numeric use requires parsing by the caller. An unset slot is
	 * null, not "0".
	 */
	private String ccc01;
	private String ccc02;
	private String ccc03;
	private String ccc04;
	private String ccc05;
	private String ccc06;
	private String ccc07;
	private String ccc08;
	private String ccc09;
	private String ccc10;

	/**
	 * There is no indexed access, so code that walks the ten slots must call each getter by name.
	 * For example, slot 3 is read with getCcc03.
	 */
	public String getCcc01() {
		return ccc01;
	}

	public void setCcc01(String ccc01) {
		this.ccc01 = ccc01;
	}

	public String getCcc02() {
		return ccc02;
	}

	public void setCcc02(String ccc02) {
		this.ccc02 = ccc02;
	}

	public String getCcc03() {
		return ccc03;
	}

	public void setCcc03(String ccc03) {
		this.ccc03 = ccc03;
	}

	public String getCcc04() {
		return ccc04;
	}

	public void setCcc04(String ccc04) {
		this.ccc04 = ccc04;
	}

	public String getCcc05() {
		return ccc05;
	}

	public void setCcc05(String ccc05) {
		this.ccc05 = ccc05;
	}

	public String getCcc06() {
		return ccc06;
	}

	public void setCcc06(String ccc06) {
		this.ccc06 = ccc06;
	}

	public String getCcc07() {
		return ccc07;
	}

	public void setCcc07(String ccc07) {
		this.ccc07 = ccc07;
	}

	public String getCcc08() {
		return ccc08;
	}

	public void setCcc08(String ccc08) {
		this.ccc08 = ccc08;
	}

	public String getCcc09() {
		return ccc09;
	}

	public void setCcc09(String ccc09) {
		this.ccc09 = ccc09;
	}

	public String getCcc10() {
		return ccc10;
	}

	/**
	 * setCcc10 is the last slot, so an eleventh value needs a new field and a new accessor pair.
	 */
	public void setCcc10(String ccc10) {
		this.ccc10 = ccc10;
	}

}
