/*
 * Writes question and id at the top level, and value and content nested under "evaluate". The
 * nested object always exists: the constructor sets its value, and its content is set only through
 * getEvaluate().setContent, so it is left out when never set.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * The visitor's evaluation of one robot answer (question and answer id), with an optional remark.
 */
public class LIVRobotEvaluateReuqest extends LIVRequest {
    private String question;
    private String id;
    private Evaluate evaluate = new Evaluate();

    public LIVRobotEvaluateReuqest(String question, String id, String value) {
        super("event", "evaluate");
        this.question = question;
        this.id = id;
        evaluate.value = value;
    }

    public Evaluate getEvaluate() {
        return evaluate;
    }

    public static class Evaluate {
        private String value;
        private String content;

        public void setContent(String content) {
            this.content = content;
        }
    }
}
