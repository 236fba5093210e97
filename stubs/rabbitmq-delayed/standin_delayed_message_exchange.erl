%% Stand-in for RabbitMQ's delayed-message exchange plugin (exchange type "x-delayed-message"),
%% which no package registry serves. A message with a positive "x-delay" header (milliseconds) is
%% held that long and then published again without the header; any other message is routed at once
%% as by a direct exchange (the code declares its delayed exchanges with x-delayed-type "direct").
%% Held messages live in the broker's memory only: they are lost when the broker stops.
-module(standin_delayed_message_exchange).
-behaviour(rabbit_exchange_type).

-include_lib("rabbit_common/include/rabbit.hrl").

-export([description/0, serialise_events/0, route/2, validate/1, validate_binding/2, create/2,
         delete/3, policy_changed/2, add_binding/3, remove_bindings/3, assert_args_equivalence/2,
         info/1, info/2, publish_later/1]).

-rabbit_boot_step({?MODULE,
                   [{description, "exchange type x-delayed-message (stand-in)"},
                    {mfa, {rabbit_registry, register, [exchange, <<"x-delayed-message">>, ?MODULE]}},
                    {requires, rabbit_registry},
                    {enables, kernel_ready}]}).

description() ->
    [{description, <<"Delayed-message exchange (stand-in): direct routing after x-delay ms">>}].

route(X, #delivery{message = Msg = #basic_message{content = Content}} = Delivery) ->
    case delay(rabbit_basic:extract_headers(Content)) of
        Ms when is_integer(Ms), Ms > 0 ->
            Later = Msg#basic_message{content = rabbit_basic:map_headers(fun strip/1, Content)},
            {ok, _} = timer:apply_after(Ms, ?MODULE, publish_later,
                                        [rabbit_basic:delivery(false, false, Later, undefined)]),
            [];
        _ ->
            rabbit_exchange_type_direct:route(X, Delivery)
    end.

publish_later(Delivery) ->
    rabbit_basic:publish(Delivery).

delay(undefined) -> undefined;
delay(Headers) ->
    case rabbit_misc:table_lookup(Headers, <<"x-delay">>) of
        {_Type, Ms} when is_integer(Ms) -> Ms;
        _ -> undefined
    end.

strip(undefined) -> undefined;
strip(Headers) -> lists:keydelete(<<"x-delay">>, 1, Headers).

serialise_events() -> false.
validate(_X) -> ok.
validate_binding(X, B) -> rabbit_exchange_type_direct:validate_binding(X, B).
create(Tx, X) -> rabbit_exchange_type_direct:create(Tx, X).
delete(Tx, X, Bs) -> rabbit_exchange_type_direct:delete(Tx, X, Bs).
policy_changed(X1, X2) -> rabbit_exchange_type_direct:policy_changed(X1, X2).
add_binding(Tx, X, B) -> rabbit_exchange_type_direct:add_binding(Tx, X, B).
remove_bindings(Tx, X, Bs) -> rabbit_exchange_type_direct:remove_bindings(Tx, X, Bs).
assert_args_equivalence(X, Args) -> rabbit_exchange:assert_args_equivalence(X, Args).
info(X) -> rabbit_exchange_type_direct:info(X).
info(X, Items) -> rabbit_exchange_type_direct:info(X, Items).
