package app.notes.core.quiz;

/**
 * One quiz: the settings QuizSettingsFragment writes, the times the quiz screen sets, and the
 * results it fills for McqsSummaryFragment.
 */
public class QuizConfig {
    /** Chapter id; 0 for favourites, -2 for the quick test, the mock test's id for a mock test. */
    public int id;
    public String title;
    public String fileName;
    public int categoryType;
    /** "default", "favorite", "mock" or "quick". */
    public String quizType;
    public int mcqCount;
    public int minutes;
    /** Marks per wrong answer, zero or negative (e.g. -0.25). */
    public double negativeMarking;
    public String difficulty;
    public boolean isRandom;

    public String quizStartDateTime;
    public String quizFinishDateTime;

    public int attemptedQuestions;
    public int unattemptedQuestions;
    public int skippedQuestions;
    public int correctAnswers;
    public int wrongAnswers;
    public double score;
    public double percentage;
    public String grade;
}
