// Stand-in for Brigadier's CommandDispatcher: runs a typed command through the registered tree,
// and offers suggestions for the argument being typed.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";

    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null, null);

    /**
     * Brigadier's own CommandDispatcher also offers parse and returns ParseResults; this stub has
     * only register, execute and a plain-text suggestion method.
     */
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(root, new StringReader(input), source, new LinkedHashMap<>());
    }

    private int execute(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) {
                throw new CommandSyntaxException(UNKNOWN);
            }
            return node.getCommand().run(new CommandContext<>(source, arguments));
        }
        if (node != root) {
            if (reader.peek() != ' ') {
                throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
            }
            reader.skip();
        }
        int start = reader.getCursor();
        CommandSyntaxException failure = new CommandSyntaxException(UNKNOWN);
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            reader.setCursor(start);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                if (!parse(child, reader, childArguments)) {
                    continue;
                }
                // Parsing and running are mixed here. A CommandSyntaxException thrown by a
                // command's run is caught like a parse failure, and the next sibling is then
                // tried. Brigadier parses the whole input first and runs only the command it
                // chose.
                return execute(child, reader, source, childArguments);
            } catch (CommandSyntaxException e) {
                failure = e;
            }
        }
        throw failure;
    }

    /** Reads one node's text: false for a literal that is not the word typed. */
    private boolean parse(CommandNode<S> node, StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        if (node.getType() == null) {
            return reader.readWord().equals(node.getName());
        }
        arguments.put(node.getName(), node.getType().parse(reader));
        return true;
    }

    /** The texts offered for the end of input. */
    public List<String> getCompletionSuggestions(String input, S source) {
        return suggest(root, input, new StringReader(input), source, new LinkedHashMap<>());
    }

    private List<String> suggest(CommandNode<S> node, String input, StringReader reader, S source, Map<String, Object> arguments) {
        List<String> result = new ArrayList<>();
        if (node != root) {
            if (!reader.canRead() || reader.peek() != ' ') {
                return result;
            }
            reader.skip();
        }
        int start = reader.getCursor();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            reader.setCursor(start);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                if (parse(child, reader, childArguments) && reader.canRead()) {
                    result.addAll(suggest(child, input, reader, source, childArguments));
                    continue;
                }
            } catch (CommandSyntaxException e) {
                // What is typed so far is not yet a whole argument.
            }
            String typed = input.substring(start);
            if (typed.contains(" ")) {
                continue;
            }
            if (child.getType() == null) {
                if (child.getName().startsWith(typed)) {
                    result.add(child.getName());
                }
            } else if (child.getCustomSuggestions() != null) {
                try {
                    result.addAll(child.getCustomSuggestions().getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder(input, start)).join().getList());
                } catch (CommandSyntaxException e) {
                    // No suggestions from this argument.
                }
            }
        }
        return result;
    }
}
