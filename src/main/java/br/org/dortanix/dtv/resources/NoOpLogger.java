/*
 * Implements the SLF4J Logger interface with every logging call doing nothing and every level
 * check reporting disabled, so code written against SLF4J runs without any logging backend.
 * LoggerFactoryProxy hands out one shared instance of it, and since the class keeps no state,
 * sharing it between callers and threads changes nothing.
 */
package br.org.dortanix.dtv.resources;

import org.slf4j.Marker;

public final class NoOpLogger implements org.slf4j.Logger {

	/**
	 * Warning messages, formats, arguments, markers and throwables are all discarded. Arguments
	 * are never formatted or inspected, so null arguments cause no error.
	 */
	public void warn(String msg) {

	}

	public void warn(String format, Object arg) {

	}

	public void warn(String format, Object[] argArray) {

	}

	public void warn(String format, Throwable t) {

	}

	public void warn(Marker marker, String msg) {

	}

	public void warn(String format, Object arg1, Object arg2) {

	}

	public void warn(Marker marker, String format, Object arg) {

	}

	public void warn(Marker marker, String format, Object[] argArray) {

	}

	public void warn(Marker marker, String msg, Throwable t) {

	}

	public void warn(Marker marker, String format, Object arg1, Object arg2) {

	}

	/**
	 * Error-level calls are dropped like the rest, so failures reported through this logger leave
	 * no trace anywhere.
	 */
	public void error(String msg) {

	}

	public void error(String format, Object arg) {

	}

	public void error(String format, Object[] argArray) {

	}

	public void error(String format, Throwable t) {

	}

	public void error(Marker marker, String msg) {

	}

	public void error(String format, Object arg1, Object arg2) {

	}

	public void error(Marker marker, String format, Object arg) {

	}

	public void error(Marker marker, String format, Object[] argArray) {

	}

	public void error(Marker marker, String msg, Throwable t) {

	}

	public void error(Marker marker, String format, Object arg1, Object arg2) {

	}

	/**
	 * Returns null rather than a logger name, so callers that print or compare the name must allow
	 * for null.
	 */
	public String getName() {
		return null;
	}

	/**
	 * Info calls are discarded.
	 */
	public void info(String msg) {

	}

	public void info(String format, Object arg) {

	}

	public void info(String format, Object[] argArray) {

	}

	public void info(String format, Throwable t) {

	}

	public void info(Marker marker, String msg) {

	}

	public void info(String format, Object arg1, Object arg2) {

	}

	public void info(Marker marker, String format, Object arg) {

	}

	public void info(Marker marker, String format, Object[] argArray) {

	}

	public void info(Marker marker, String msg, Throwable t) {

	}

	public void info(Marker marker, String format, Object arg1, Object arg2) {

	}

	/**
	 * Every isXxxEnabled variant returns false, with or without a marker, so callers that guard
	 * message building with these checks skip that work entirely.
	 */
	public boolean isDebugEnabled() {
		return false;
	}

	public boolean isDebugEnabled(Marker marker) {
		return false;
	}

	public boolean isErrorEnabled() {
		return false;
	}

	public boolean isErrorEnabled(Marker marker) {
		return false;
	}

	public boolean isInfoEnabled() {
		return false;
	}

	public boolean isInfoEnabled(Marker marker) {
		return false;
	}

	public boolean isTraceEnabled() {
		return false;
	}

	public boolean isTraceEnabled(Marker marker) {
		return false;
	}

	public boolean isWarnEnabled() {
		return false;
	}

	public boolean isWarnEnabled(Marker marker) {
		return false;
	}

	/**
	 * Trace calls, the finest level, are discarded as well.
	 */
	public void trace(String msg) {

	}

	public void trace(String format, Object arg) {

	}

	public void trace(String format, Object[] argArray) {

	}

	public void trace(String format, Throwable t) {

	}

	public void trace(Marker marker, String msg) {

	}

	public void trace(String format, Object arg1, Object arg2) {

	}

	public void trace(Marker marker, String format, Object arg) {

	}

	public void trace(Marker marker, String format, Object[] argArray) {

	}

	public void trace(Marker marker, String msg, Throwable t) {

	}

	public void trace(Marker marker, String format, Object arg1, Object arg2) {

	}

	/**
	 * Debug calls are discarded, and isDebugEnabled above already tells guarded callers not to
	 * reach them.
	 */
	public void debug(String msg) {

	}

	public void debug(String format, Object arg) {

	}

	public void debug(String format, Object[] argArray) {

	}

	public void debug(String format, Throwable t) {

	}

	public void debug(Marker marker, String msg) {

	}

	public void debug(String format, Object arg1, Object arg2) {

	}

	public void debug(Marker marker, String format, Object arg) {

	}

	public void debug(Marker marker, String format, Object[] argArray) {

	}

	public void debug(Marker marker, String msg, Throwable t) {

	}

	public void debug(Marker marker, String format, Object arg1, Object arg2) {

	}

}
