package com.zenlavex.hdplayer.activity;

import a.h.b.b_2;

/**
 * Declares no members; all behavior comes from the superclass.
 */
public class GenericFileProvider extends b_2 {
}
