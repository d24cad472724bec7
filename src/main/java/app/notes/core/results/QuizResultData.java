/*
 * Plain holder for one quiz_details row, changed through public fields. It carries a finished
 * quiz's settings (category, type, question count, time, negative marks, difficulty), its start
 * and finish times, and its outcome counts, score, percentage and grade. SaveQuizResultTask passes
 * an instance to the DAO's insert.
 */
package app.notes.core.results;

/** A row of quiz_details: the settings and the outcome of one finished quiz. */
public class QuizResultData {
    /**
     * This is the only field that neither constructor sets: the full constructor leaves it at 0.
     */
    public int quizId;
    public int categoryId;
    public String title;
    public String categoryFileName;
    public String quizType;
    public int isRandomMcqs;
    public int numberOfQuestions;
    public int quizTime;
    public double negativeMarks;
    public String difficulty;
    public String quizStartDateTime;
    public String quizFinishDateTime;
    public int attemptedQuestions;
    public int unattemptedQuestions;
    public int skippedQuestions;
    public int questionsAnsweredRight;
    public int questionsAnsweredWrong;
    public double score;
    public double percentage;
    public String grade;
    public int mcqCategoryType;

    /**
     * Lets a row be built empty and then filled field by field.
     */
    public QuizResultData() {
    }

    /**
     * Sets every field except quizId, in declaration order. The long runs of int, String and
     * double parameters let a swapped pair compile unnoticed.
     */
    public QuizResultData(int categoryId, String title, String categoryFileName, String quizType,
                          int isRandomMcqs, int numberOfQuestions, int quizTime,
                          double negativeMarks, String difficulty, String quizStartDateTime,
                          String quizFinishDateTime, int attemptedQuestions,
                          int unattemptedQuestions, int skippedQuestions,
                          int questionsAnsweredRight, int questionsAnsweredWrong, double score,
                          double percentage, String grade, int mcqCategoryType) {
        this.categoryId = categoryId;
        this.title = title;
        this.categoryFileName = categoryFileName;
        this.quizType = quizType;
        this.isRandomMcqs = isRandomMcqs;
        this.numberOfQuestions = numberOfQuestions;
        this.quizTime = quizTime;
        this.negativeMarks = negativeMarks;
        this.difficulty = difficulty;
        this.quizStartDateTime = quizStartDateTime;
        this.quizFinishDateTime = quizFinishDateTime;
        this.attemptedQuestions = attemptedQuestions;
        this.unattemptedQuestions = unattemptedQuestions;
        this.skippedQuestions = skippedQuestions;
        this.questionsAnsweredRight = questionsAnsweredRight;
        this.questionsAnsweredWrong = questionsAnsweredWrong;
        this.score = score;
        this.percentage = percentage;
        this.grade = grade;
        this.mcqCategoryType = mcqCategoryType;
    }
}
