package com.teltavel.plugin.floating;

import java.io.IOException;

/**
 * One request ready to run.
 */
public interface HttpCall {
    HttpResponse execute() throws IOException;
}
