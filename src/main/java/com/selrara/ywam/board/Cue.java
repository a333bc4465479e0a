package com.selrara.ywam.board;

public enum Cue {
    fadeIn
}
