/*
 * Subclasses FileProvider unchanged, so it shares files exactly as FileProvider does.
 */
package com.zenlavex.hdplayer.activity;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
