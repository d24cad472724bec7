/*
 * A fixed catalogue of question categories, pairing each numeric category id with a display title
 * and the name of the asset file that holds its questions. getQuestionFiles builds the 25 entries,
 * ids 1 to 25 in ascending order, into a new list on every call. The category adapter shows and
 * searches the titles. The favorite loaders match ids against favorites and open each file under
 * "short_questions_2/".
 */
package app.zentara;

import java.util.ArrayList;
import java.util.List;

public class QuestionFileEntry {

    /*This datatype is used to store detail about question files*/
    public int categoryId;
    /**
     * Shown in the category list, where it is matched case-insensitively against the search query.
     */
    public String title;
    /**
     * A bare asset name, which the loaders prefix with "short_questions_2/".
     */
    public String fileName;

    /**
     * The id parameter is stored as categoryId, the value that favorite entities and fragments use
     * to refer to this category.
     */
    public QuestionFileEntry(int id, String title, String fileName) {
        this.categoryId = id;
        this.title = title;
        this.fileName = fileName;
    }

    /**
     * Returns a fresh ArrayList on each call, so a caller may clear or refill it without affecting
     * anyone else. The loaders cast the result to ArrayList and rely on that type. The ids are
     * unique, which lets the single-category loader stop at its first match.
     */
    public static List<QuestionFileEntry> getQuestionFiles(){
        ArrayList<QuestionFileEntry> files = new ArrayList<>();
        files.add(new QuestionFileEntry(1, "Introduction to Computers",
                "intro_to_computers.txt"));
        files.add(new QuestionFileEntry(2, "Computer Components",
                "computer_components.txt"));
        files.add(new QuestionFileEntry(3, "Input/Output Devices",
                "input_output_devices.txt"));
        files.add(new QuestionFileEntry(4, "Computer Memory & Storage",
                "comp_memory_storage.txt"));
        files.add(new QuestionFileEntry(5, "Number Systems",
                "number_systems.txt"));
        files.add(new QuestionFileEntry(6, "Boolean Algebra",
                "boolean_algebra.txt"));
        files.add(new QuestionFileEntry(7, "Computer Software",
                "computer_software.txt"));
        files.add(new QuestionFileEntry(8, "Introduction to Windows",
                "intro_to_windows.txt"));
        files.add(new QuestionFileEntry(9, "Computer Applications & Uses",
                "computer_applications_n_uses.txt"));
        files.add(new QuestionFileEntry(10, "Computer Security & Law",
                "computer_security_n_law.txt"));
        files.add(new QuestionFileEntry(11, "Word Processing",
                "word_processing.txt"));
        files.add(new QuestionFileEntry(12, "Spreadsheet Processing",
                "spreadsheet_processing.txt"));
        files.add(new QuestionFileEntry(13, "Information Technology Basics",
                "basics_of_info_technology.txt"));
        files.add(new QuestionFileEntry(14, "Computer Architecture",
                "computer_architecture.txt"));
        files.add(new QuestionFileEntry(15, "Information Networks",
                "information_networks.txt"));
        files.add(new QuestionFileEntry(16, "Data Communications",
                "data_communications.txt"));
        files.add(new QuestionFileEntry(17, "Internet Basics",
                "internet_basics.txt"));
        files.add(new QuestionFileEntry(18, "Basics of Data",
                "basics_of_data.txt"));
        files.add(new QuestionFileEntry(19, "Database Concepts & Terminology",
                "database_concepts_n_terminology.txt"));
        files.add(new QuestionFileEntry(20, "Database Design Process",
                "database_design_process.txt"));
        files.add(new QuestionFileEntry(21, "Data Integrity & Normalization",
                "data_integrity_n_normalization.txt"));
        files.add(new QuestionFileEntry(22, "Introduction to MS Access",
                "intro_to_ms_access.txt"));
        files.add(new QuestionFileEntry(23, "Table & Query",
                "table_n_query.txt"));
        files.add(new QuestionFileEntry(24, "MS Access Forms & Reports",
                "ms_access_forms_n_reports.txt"));
        files.add(new QuestionFileEntry(25, "Interview Questions",
                "interview_qs.txt"));
        return files;
    }
}
