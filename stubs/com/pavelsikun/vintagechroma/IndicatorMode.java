// Stand-in for the VintageChroma colour picker (com.pavelsikun.vintagechroma), written for this app.
package com.pavelsikun.vintagechroma;

public enum IndicatorMode { DECIMAL }
