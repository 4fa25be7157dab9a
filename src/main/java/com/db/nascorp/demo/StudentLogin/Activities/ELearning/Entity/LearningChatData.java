package com.db.nascorp.demo.StudentLogin.Activities.ELearning.Entity;

/**
 * One line of the local e-learning chat: who wrote it, the text and the time shown.
 */
public class LearningChatData {

    private final String name;
    private final String message;
    private final String time;

    /**
     * Values are kept as given; time is already display text, so nothing here parses or orders it.
     */
    public LearningChatData(String name, String message, String time) {
        this.name = name;
        this.message = message;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
