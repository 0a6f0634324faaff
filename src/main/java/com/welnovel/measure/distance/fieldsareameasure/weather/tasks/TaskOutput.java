package com.welnovel.measure.distance.fieldsareameasure.weather.tasks;

/**
 * What one weather request came to: whether the server answered (taskResult), and when it did,
 * how its reply read (parseResult).
 */
public class TaskOutput {

    public enum TaskResult {
        /** The server answered with 200 or 404; parseResult tells the rest. */
        SUCCESS,
        /** The server answered with another status code. */
        HTTP_ERROR,
        /** No answer: no connection, timeout, or a broken reply. */
        IO_EXCEPTION
    }

    public TaskResult taskResult;
    public ParseResult parseResult;
}
