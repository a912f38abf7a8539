/*
 * Callback type whose implementers receive a single integer status through OnQiniuResult.
 */
package com.melsatia;

public interface QiniuResult {
	public void OnQiniuResult(int status);
}
