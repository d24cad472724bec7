// Writes the app's sample assets in the format its readers expect: each list file a serialized
// List<SealedObject> sealed with DES under CipherKeyProvider's key, each notes file one Notes whose
// HTML is Base64 of AES/ECB/PKCS5 ciphertext under the key AppHelper.deriveNotesKey("YOUR_NOTES_KEY") derives.
// Runs at build time against target/classes: java -cp <classes> build/AssetGenerator.java <out>
import app.mcq.favorites.ChapterInfo;
import app.security.CipherKeyProvider;
import app.zentara.QuestionFileEntry;

import com.garnero.computer_science_notes.AppHelper;

import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;
import com.garnero.computer_science_notes.model.Glossary;
import com.garnero.computer_science_notes.model.Notes;
import com.garnero.computer_science_notes.outlines.ReviewOutline;
import com.garnero.computer_science_notes.short_questions.ShortQuestion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * Each list file's items are sealed one by one with this shared DES cipher, and notes are
 * encrypted with a separate AES cipher, so readers need both keys to load every asset written
 * here.
 */
public class AssetGenerator {

    /**
     * Fifteen chapter titles; the title at index i becomes chapter i + 1, so Introduction is
     * written to notes/comp_sci_ch1 and Software Engineering to notes/comp_sci_ch15.
     */
    static final String[] NOTES = {"Introduction", "Computer Hardware", "Computer Software",
            "Data Structures & Algorithms", "Sorting Algorithms", "Operating System", "Data Processing",
            "File Processing", "Programming Basics", "Web Programming Basics", "Networking & Internet",
            "Database", "Memory Management", "Computer Security & Viruses", "Software Engineering"};

    // term=description;... per glossary file; x and y have no file, as the app expects
    static final String[][] GLOSSARY = {
            {"num", "3D Printing=Building an object layer by layer;404 Error=Page not found reply of a web server"},
            {"a", "Algorithm=A finite list of steps that solves a problem;ASCII=A 7-bit character code;Assembler=Turns assembly language into machine code"},
            {"b", "Binary=The base-2 number system;Bit=The smallest unit of data;Byte=Eight bits;Browser=A program that shows web pages"},
            {"c", "Cache=Small fast memory near the processor;Compiler=Translates a whole program to machine code;CPU=Central processing unit"},
            {"d", "Database=An organised store of data;Debugging=Finding and removing errors"},
            {"e", "Email=Messages sent over a network;Encryption=Turning data into unreadable form"},
            {"f", "Firewall=Filters network traffic;Flowchart=A diagram of a program's steps"},
            {"g", "Gateway=Joins two different networks;GUI=Graphical user interface"},
            {"h", "Hardware=The physical parts of a computer;HTML=The markup language of web pages"},
            {"i", "Internet=The worldwide network of networks;Interpreter=Runs a program line by line"},
            {"j", "Java=An object-oriented programming language;Joystick=A lever input device"},
            {"k", "Kernel=The core of an operating system;Keyboard=The main text input device"},
            {"l", "LAN=Local area network;Linker=Joins object files into a program"},
            {"m", "Malware=Software made to harm;Modem=Modulates and demodulates signals"},
            {"n", "Network=Computers joined to share data;Node=A device on a network"},
            {"o", "Operating System=Software that manages the hardware;Output=Data sent out of a computer"},
            {"p", "Pixel=The smallest dot of an image;Protocol=Rules for communication"},
            {"q", "Query=A request for data from a database;Queue=A first-in first-out list"},
            {"r", "RAM=Random access memory;Router=Forwards packets between networks"},
            {"s", "Server=A computer that serves others;Spreadsheet=A grid of cells for calculation"},
            {"t", "TCP=Transmission control protocol;Terabyte=A million million bytes"},
            {"u", "URL=The address of a web resource;USB=Universal serial bus"},
            {"v", "Virus=Malware that copies itself;VPN=Virtual private network"},
            {"w", "WAN=Wide area network;Web Page=A document on the web"},
            {"z", "Zip=A compressed archive format;Zombie=A computer under a remote attacker's control"}};

    /**
     * Twelve rows, each a question followed by four options whose first is the right answer; main
     * passes bank[1] as the answer and cycles through the rows, so MCQ 13 of a chapter reuses row
     * 0.
     */
    static final String[][] MCQ_BANK = {
            {"What does CPU stand for?", "Central Processing Unit", "Central Program Utility", "Computer Personal Unit", "Control Processing Unit"},
            {"Which of these is an input device?", "Keyboard", "Monitor", "Printer", "Speaker"},
            {"How many bits make a byte?", "8", "4", "16", "32"},
            {"Which memory loses its data when power is off?", "RAM", "ROM", "Hard disk", "Flash drive"},
            {"What is the base of the binary number system?", "2", "8", "10", "16"},
            {"Which program translates a whole program at once?", "Compiler", "Interpreter", "Loader", "Editor"},
            {"Which of these is an operating system?", "Linux", "Oracle", "Word", "Chrome"},
            {"What does LAN stand for?", "Local Area Network", "Large Area Network", "Long Access Node", "Linked Array Network"},
            {"Which device forwards packets between networks?", "Router", "Scanner", "Plotter", "Mouse"},
            {"What does HTML describe?", "The structure of web pages", "Network speed", "Disk layout", "CPU registers"},
            {"Which of these is a storage device?", "Hard disk", "Light pen", "Joystick", "Webcam"},
            {"Which gate gives 1 only when all inputs are 1?", "AND", "OR", "NOT", "XOR"}};

    /**
     * DES cipher in encrypt mode shared by every writeSealed call; it is null until main
     * initialises it, so writeSealed can only run after that step.
     */
    static Cipher des;

    /**
     * args[0] is the output root and every file lands below it; with no argument the first line
     * throws. The steps run as notes, glossary pages, short questions, then MCQs together with
     * outlines.
     */
    public static void main(String[] args) throws Exception {
        File out = new File(args[0]);
        des = Cipher.getInstance("DES");
        des.init(Cipher.ENCRYPT_MODE, CipherKeyProvider.getKey());

        // Its return value is dropped; the init below reads AppHelper.notesKey instead, so this
        // call has to stay before it.
        AppHelper.deriveNotesKey("YOUR_NOTES_KEY");
        // One cipher serves all chapters: doFinal returns it to its initialised state, so each
        // chapter is encrypted from a fresh start under the same key.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5PADDING");
        aes.init(Cipher.ENCRYPT_MODE, AppHelper.notesKey);
        for (int i = 0; i < NOTES.length; i++) {
            // For i = 0 this gives <html><body><h2>Introduction</h2><p>Notes of chapter 1:
            // Introduction.</p></body></html>.
            String html = "<html><body><h2>" + NOTES[i] + "</h2><p>Notes of chapter " + (i + 1) + ": "
                    + NOTES[i] + ".</p></body></html>";
            Notes notes = new Notes();
            // The HTML is turned into UTF-8 bytes, encrypted, then Base64 encoded so setNotesHTML
            // receives text; the Notes object itself goes through write and is not sealed with
            // DES.
            notes.setNotesHTML(Base64.getEncoder().encodeToString(aes.doFinal(html.getBytes(StandardCharsets.UTF_8))));
            write(new File(out, "notes/comp_sci_ch" + (i + 1)), notes);
        }

        for (int page = 0; page < GLOSSARY.length; page++) {
            String letter = GLOSSARY[page][0];
            // Maps the page to its category id: num is 0 and a letter counts from a, so a is 97 -
            // 96 = 1, c is 3 and z is 26.
            int categoryId = letter.equals("num") ? 0 : letter.charAt(0) - 96;
            List<Serializable> terms = new ArrayList<>();
            for (String entry : GLOSSARY[page][1].split(";")) {
                String[] pair = entry.split("=");
                // Ids start at 1 on every page because size is read before the add, so the first
                // term of page c also gets id 1; an entry with no = makes pair[1] throw.
                terms.add(new Glossary(terms.size() + 1, pair[0], pair[1], 0, categoryId));
            }
            // Page c is written to glossary_2/c_gl.txt and the digit page to
            // glossary_2/num_gl.txt.
            writeSealed(new File(out, "glossary_2/" + letter + "_gl.txt"), terms);
        }

        // Each pair is a question and an answer format whose %s is filled with a file's title,
        // giving three questions per file.
        String[][] shortTemplates = {{"What is meant by %s?", "%s is a topic of computer science."},
                {"Why is %s important?", "It helps to understand how computers work."},
                {"Name two uses of %s.", "It is used in study and in daily work."}};
        for (QuestionFileEntry file : QuestionFileEntry.getQuestionFiles()) {
            List<Serializable> questions = new ArrayList<>();
            for (String[] template : shortTemplates) {
                // Ids run 1 to 3 in template order; for the title Database the first question
                // reads What is meant by Database?
                questions.add(new ShortQuestion(questions.size() + 1, file.categoryId,
                        String.format(template[0], file.title), String.format(template[1], file.title)));
            }
            writeSealed(new File(out, "short_questions_2/" + file.fileName), questions);
        }

        // Part of the previous chapter; starting at 0 makes the first chapter count as a new part.
        // Chapters of one part must follow each other, since parts 1, 1, 2, 1 would give 25, 12,
        // 25, 25.
        int lastPart = 0;
        for (ChapterInfo chapter : ChapterInfo.getChapters()) {
            // the first chapter of each part has 25 MCQs, so the quiz offers a count choice
            int count = chapter.part != lastPart ? 25 : 12;
            lastPart = chapter.part;
            List<Serializable> mcqs = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                // Rows repeat every twelve questions: i = 1 and i = 13 both use row 0, so a
                // 25-question chapter uses row 0 three times.
                String[] bank = MCQ_BANK[(i - 1) % MCQ_BANK.length];
                // Copying the options matters: rotating a subList of Arrays.asList(bank) would
                // write through to MCQ_BANK and move the answers of later chapters.
                List<String> options = new ArrayList<>(Arrays.asList(bank).subList(1, 5));
                // the right answer takes every place in turn
                java.util.Collections.rotate(options, i % 4);
                // Rotating by i % 4 moves the answer from index 0 to index i % 4, so i = 1 puts it
                // second and i = 4 first; the stored answer is still bank[1] wherever it lands.
                mcqs.add(new McqQuestion(i, chapter.title + " " + i + ": " + bank[0], options, bank[1], chapter.id));
            }
            writeSealed(new File(out, "mcqs_2/" + chapter.fileName), mcqs);
            // Chapters of part 1 get no outlines file; every other chapter gets three outline
            // entries under its outlineFileName.
            if (chapter.part != 1) {
                List<Serializable> outlines = new ArrayList<>();
                for (int k = 1; k <= 3; k++) {
                    outlines.add(outline("<h3>" + chapter.title + "</h3><p>Outline point " + k + " of "
                            + chapter.title + ".</p>"));
                }
                writeSealed(new File(out, "outlines_2/" + chapter.outlineFileName), outlines);
            }
        }
    }

    /**
     * Stores the HTML in ReviewOutline's declared field named outline by reflection; renaming that
     * field makes getDeclaredField throw NoSuchFieldException, which ends the run.
     */
    static ReviewOutline outline(String html) throws Exception {
        ReviewOutline outline = new ReviewOutline();
        Field field = ReviewOutline.class.getDeclaredField("outline");
        field.setAccessible(true);
        field.set(outline, html);
        return outline;
    }

    /**
     * Seals each item on its own with the shared DES cipher and writes the list of SealedObjects,
     * so a reader decrypts item by item; an empty list is still written.
     */
    static void writeSealed(File file, List<Serializable> items) throws Exception {
        List<SealedObject> sealed = new ArrayList<>();
        for (Serializable item : items) {
            sealed.add(new SealedObject(item, des));
        }
        write(file, sealed);
    }

    /**
     * Creates any missing parent folders, then serialises one object, replacing a file already
     * there; try-with-resources closes the stream even when writeObject fails.
     */
    static void write(File file, Object object) throws Exception {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(file))) {
            stream.writeObject(object);
        }
    }
}
